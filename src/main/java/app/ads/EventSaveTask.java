/*
 * Runnable that appends one event, made from the given name and int value, to the ConfigManager's
 * local state. It stores the rebuilt state and then records the given time through setTimestamp.
 */
package app.ads;

import app.proto.Event;
import app.proto.LocalState;

/**
 * Task that adds an event to the saved state of {@link ConfigManager}.
 */
public class EventSaveTask implements Runnable {
  public final ConfigManager owner;
  public final String name;
  public final int value;
  public final long time;

  public EventSaveTask(ConfigManager vc, String name, int value, long time) {
    owner = vc;
    this.name = name;
    this.value = value;
    this.time = time;
  }

  @Override
  public void run() {
    Event.Builder event = Event.newBuilder();
    String name = this.name;
    event.setName(name);
    int value = this.value;
    event.setValue(value);

    LocalState.Builder l_ = ConfigManager.getBuilder(owner);
    l_.addEvent(event);
    owner.storeConfig(l_.build());
    // The timestamp is set only after the state holding the new event has been handed to
    // storeConfig.
    owner.setTimestamp(time);
  }
}

package app.core;

/** Stores the given instance id in the preferences. */
public class InstanceIdSaver implements Runnable {
    public final String instanceId;

    public InstanceIdSaver(String instanceId) {
        this.instanceId = instanceId;
    }

    @Override
    public void run() {
        InstanceId.setInstanceId(instanceId);
    }
}

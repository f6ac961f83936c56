/*
 * Runnable that fades out the owner's overlay, attaching a FadeOutListener that removes the
 * overlay once the fade ends.
 */
package app.ads;

public class DelayedDismissTask implements Runnable {

  public final TextSwitchListener owner;

  public DelayedDismissTask(TextSwitchListener owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    owner.owner.animator.fadeOut(owner.owner.overlay, new FadeOutListener(this));
  }

}

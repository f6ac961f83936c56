/*
 * Runnable that lowers the stored latch by one each run. The service argument is not kept.
 */
package app.interstitial;

import com.appbrain.AppBrainService;

import java.util.concurrent.CountDownLatch;

public class LatchCountDownTask implements Runnable {
    public final CountDownLatch latch;

    public LatchCountDownTask(AppBrainService service, CountDownLatch latch) {
        this.latch = latch;
    }

    @Override
    public void run() {
        // Once the count reaches zero, threads blocked in await are released; further runs have no
        // effect.
        latch.countDown();
    }
}

/*
 * Fluent builder around Android's CountDownTimer. The setters only store values; build turns them
 * into a private TickTimer, cancelling any earlier one first, and start builds on first use and
 * then starts. Settings changed after a build take effect only at the next build, because the
 * timer receives them when it is created. Ticks and the finish event are forwarded to whichever
 * listeners were set.
 */
package com.renvovik.commonlib.util;

import android.os.CountDownTimer;

public class CountDownHelper {
    private static final long ONE_SECOND_MS = 1000;
    /**
     * Total countdown length in milliseconds; stays 0 unless set.
     */
    private long millisInFuture = 0;
    private long interval;
    private FinishListener finishListener;
    private TickListener tickListener;
    private TickTimer timer;

    public static CountDownHelper create() {
        return new CountDownHelper();
    }

    public CountDownHelper setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    public CountDownHelper setFinishListener(FinishListener finishListener) {
        this.finishListener = finishListener;
        return this;
    }

    public CountDownHelper setTickListener(TickListener tickListener) {
        this.tickListener = tickListener;
        return this;
    }

    public CountDownHelper setMillisInFuture(long millisInFuture) {
        this.millisInFuture = millisInFuture;
        return this;
    }

    public void build() {
        // Cancelling first stops an earlier timer from still firing the listeners.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        long tickInterval = interval;
        if (tickInterval <= 0) {
            // A non-positive interval becomes longer than the whole countdown, e.g. 5000 ms gives
            // 6000 ms, so ticks do not repeat before onFinish. The field is left as set, so each
            // build derives this interval again.
            tickInterval = millisInFuture + ONE_SECOND_MS;
        }
        timer = new TickTimer(millisInFuture, tickInterval);
        timer.setTickListener(tickListener);
        timer.setFinishListener(finishListener);
    }

    public void start() {
        if (timer == null) {
            build();
        }
        // cancel keeps the timer, so a later start runs it again from the full length.
        timer.start();
    }

    public void cancel() {
        if (timer != null) {
            timer.cancel();
        }
    }

    private static class TickTimer extends CountDownTimer {
        private TickListener tickListener;
        private FinishListener finishListener;

        public TickTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        void setFinishListener(FinishListener finishListener) {
            this.finishListener = finishListener;
        }

        void setTickListener(TickListener tickListener) {
            this.tickListener = tickListener;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The field is read once into a local, and the listener is called only when one is
            // set.
            TickListener listener = tickListener;
            if (listener != null) {
                listener.onTick(millisUntilFinished);
            }
        }

        @Override
        public void onFinish() {
            FinishListener listener = finishListener;
            if (listener != null) {
                listener.onFinish();
            }
        }
    }

    public interface TickListener {
        void onTick(long millisUntilFinished);
    }

    public interface FinishListener {
        void onFinish();
    }
}

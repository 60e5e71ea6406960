/*
 * Background loop that every 200 ms posts a StateUpdateTask to the activity's UI thread; it stops
 * once the activity's stateThread is interrupted or its sleep is interrupted.
 */
package com.peltatec.vpn.activity;

class StateThread extends Thread {
    boolean needsRefresh = true;
    boolean active = true;
    boolean pendingTick = true;
    final Dark_uiActivity activity;

    StateThread(Dark_uiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        while (true) {
            try {
                if (activity.stateThread.isInterrupted()) break;
                Thread.sleep(200);
                activity.runOnUiThread(new StateUpdateTask(this));
            } catch (InterruptedException ex) { break;}
        }
    }

}

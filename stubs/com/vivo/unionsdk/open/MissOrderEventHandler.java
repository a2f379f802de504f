/*
 * Stand-in for the vivo union SDK (sign-in, pay, real-name), which no registry here serves.
 */
package com.vivo.unionsdk.open;

import java.util.List;

public interface MissOrderEventHandler {
    /**
     * Handed the paid orders that the game has not reported complete.
     */
    void onMissOrders(List<OrderResultInfo> orders);
}

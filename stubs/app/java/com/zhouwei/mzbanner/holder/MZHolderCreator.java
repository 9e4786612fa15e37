/*
 * Stand-in for the holder factory of the MZBannerView carousel library (com.zhouwei.mzbanner, not
 * on Maven Central).
 */
package com.zhouwei.mzbanner.holder;

public interface MZHolderCreator<VH extends MZViewHolder> {

    VH createViewHolder();
}

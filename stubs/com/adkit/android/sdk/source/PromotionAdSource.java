/*
 * Stand-in for the adkit ad SDK, which cannot be had here: just the members this app calls.
 */
package com.adkit.android.sdk.source;

public class PromotionAdSource implements AdSource {

    private final String promotionId;

    public PromotionAdSource(String promotionId) {
        this.promotionId = promotionId;
    }

    @Override
    public String getLabel() {
        return "Promotion " + promotionId;
    }

}

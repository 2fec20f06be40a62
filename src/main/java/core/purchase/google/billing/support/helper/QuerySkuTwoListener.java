package core.purchase.google.billing.support.helper;

import com.common.statistics.utils.action.Action0;

/**
 * Answer to the SKU details query of the second subscription; it works as the first one's.
 */
public class QuerySkuTwoListener extends QuerySkuOneListener {
    /**
     * Adds no behaviour; answers are handled exactly as the first listener's.
     */
    public QuerySkuTwoListener(Action0 availableProductCallback) {
        super(availableProductCallback);
    }
}

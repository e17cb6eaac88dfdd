/*
 * Value object for one Integer product id; equality, hashing and text all depend on that id alone.
 */
package unnamed;

public final class ProductData {
    public final Integer productId;

    public ProductData(Integer productId) {
        this.productId = productId;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        } else {
            if (o instanceof ProductData) {
                ProductData other = (ProductData) o;
                // Ids are compared with equals, so two separate Integer 500 objects count as
                // equal. A null productId makes this throw NullPointerException.
                return this.productId.equals(other.productId);
            } else {
                return false;
            }
        }
    }

    @Override
    public final int hashCode() {
        int h = 1;
        h = h * 1000003;
        // The hash is (1 × 1000003) XOR the id's hash. For example, id 5 gives 1000003 ^ 5 =
        // 1000006.
        return h ^ this.productId.hashCode();
    }

    @Override
    public final String toString() {
        // A null id prints as "null", giving "ProductData{productId=null}".
        String productId = String.valueOf(this.productId);
        StringBuilder sb = new StringBuilder();
        sb.append("ProductData{productId=");
        sb.append(productId);
        sb.append("}");
        return sb.toString();
    }
}

/*
 * Value object pairing a list of permission keys with rationale and deny texts, with equality,
 * hashing and a text form over all three fields.
 */
package unnamed;

import java.util.List;

public final class PermissionData {
    public final List permissionKeys;
    public final String rationaleInfoText;
    public final String denyInfoText;

    /**
     * Argument order differs from field order: the two texts come first and the key list last.
     */
    public PermissionData(String rationaleInfoText, String denyInfoText, List permissionKeys) {
        this.permissionKeys = permissionKeys;
        this.rationaleInfoText = rationaleInfoText;
        this.denyInfoText = denyInfoText;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof PermissionData) {
            PermissionData permissionData = (PermissionData) obj;
            // All three fields must be non-null here and in hashCode, since both dereference them
            // directly and the constructor does not check.
            if (permissionKeys.equals(permissionData.permissionKeys) && rationaleInfoText.equals(permissionData.rationaleInfoText)) {
                return denyInfoText.equals(permissionData.denyInfoText);
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Mixes the fields with multiplier 31 in the order keys, rationale, deny, the same fields
        // equals compares.
        return (permissionKeys.hashCode() * 31 + rationaleInfoText.hashCode()) * 31 + denyInfoText.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("PermissionData(permissionKeys=");
        sb.append(permissionKeys);
        sb.append(", rationaleInfoText=");
        sb.append(rationaleInfoText);
        sb.append(", denyInfoText=");
        return sb.append(denyInfoText).append(", permissionKeysToAsk=null)").toString();
    }
}

/*
 * Stored activation key record holding an id, the key text and a validity flag, all set through
 * the constructor.
 */
package org.ralronor.aser.lite.models;

import com.orm.SugarRecord;

public class ActivationKey extends SugarRecord<ActivationKey> {
    private String activationKeyId;
    private String activationKey;
    private boolean valid;

    public ActivationKey() {
    }

    public ActivationKey(String activationKeyId, String activationKey, boolean valid) {
        this.activationKeyId = activationKeyId;
        this.activationKey = activationKey;
        this.valid = valid;
    }

    @Override
    public boolean equals(Object o) {
        // Equality depends on the key text alone. The id and the validity flag are ignored, and
        // null or other types compare unequal.
        if (!(o instanceof ActivationKey)) return false;
        return this.activationKey.equals(((ActivationKey) o).activationKey);
    }

    public String getActivationKey() {
        return activationKey;
    }

    public String getActivationKeyId() {
        return activationKeyId;
    }

    public boolean isValid() {
        return valid;
    }
}

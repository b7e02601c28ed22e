/*
 * Checks a map of named strings and records a message for each entry whose value is null or empty.
 */
package org.ralronor.genieservices.aidls.request.validator;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class StringValidator implements IValidate {

    public Map<String, String> values;
    private final ArrayList<String> errors;

    public StringValidator(Map<String, String> values) {
        this.values = values;
        errors = new ArrayList<String>();
    }

    @Override
    public List<String> getErrors() {
        return errors;
    }

    @Override
    public boolean isValid() {
        Set<String> keys = values.keySet();
        for (String key : keys) {
            // Only zero length counts as empty, so " " passes. For {"handle": ""} this adds
            // "handle can not be empty".
            if ((values.get(key) == null) || values.get(key).isEmpty()) {
                errors.add(String.format("%s can not be empty", key));
            }
        }
        return errors.isEmpty();
    }
}

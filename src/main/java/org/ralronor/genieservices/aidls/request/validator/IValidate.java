/*
 * Contract for objects that check themselves and report their failure messages.
 */
package org.ralronor.genieservices.aidls.request.validator;

import java.util.List;

public interface IValidate {
    boolean isValid();
    List<String> getErrors();
}

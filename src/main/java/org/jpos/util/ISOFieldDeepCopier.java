package org.jpos.util;

import org.jpos.iso.ISOField;

/**
 * Makes deep copies of ISOField objects.
 * 
 */
public class ISOFieldDeepCopier {
    // ---------------------------------------------------------------------
    // Public Methods
    // ---------------------------------------------------------------------

    /**
     * Copies an ISOField.  Its String value cannot change, so the copy may share it.
     * 
     * @param field the field to copy
     * @return a new field with the same field number and value
     */
    public ISOField doDeepCopy(ISOField field) {
        // The value must be a String or the cast throws. Only the number and the value are carried
        // into the new field.
        return new ISOField(field.getFieldNumber(), (String) field.getValue());
    }
}

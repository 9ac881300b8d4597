package org.jpos.util;

import org.jpos.iso.ISOBinaryField;

/**
 * Makes deep copies of ISOBinaryField objects.
 * 
 */
public class ISOBinaryFieldDeepCopier {
    // ---------------------------------------------------------------------
    // Public Methods
    // ---------------------------------------------------------------------

    /**
     * Copies an ISOBinaryField, with its own copy of the field's bytes.
     * 
     * @param field the field to copy
     * @return a new field with the same field number and an equal byte array
     */
    public ISOBinaryField doDeepCopy(ISOBinaryField field) {
        // Cloning the array keeps a later write to the original's bytes, such as the example's
        // write to pinBlock, out of the copy.
        return new ISOBinaryField(field.getFieldNumber(), field.getBytes().clone());
    }
}

package org.jpos.util;

import junit.framework.TestCase;

import org.jpos.iso.ISOField;

/**
 * Test case for the ISOFieldDeepCopier class.
 * 
 */
public final class ISOFieldDeepCopierTest extends TestCase {
    // ---------------------------------------------------------------------
    // Instance Variables
    // ---------------------------------------------------------------------

    private ISOFieldDeepCopier copier;

    // ---------------------------------------------------------------------
    // Overridden Methods
    // ---------------------------------------------------------------------

    /**
     * @see junit.framework.TestCase#setUp()
     */
    protected void setUp() throws Exception {
        // A new copier for each test.
        copier = new ISOFieldDeepCopier();
    }

//	 ---------------------------------------------------------------------
//	 Test Methods
//	 ---------------------------------------------------------------------

    /**
     * Tests the doDeepCopy method to ensure that when an ISOField's value changes the copied
     * value does not change.  This test verifies that the doDeepCopy operation works.
     *
     * @throws Exception if an error occurs
     */
    public void testDoDeepCopyOfISOFieldWhenFieldContentChanges() throws Exception {
        // 1. Initialization.
        // Create the original field content.
    	String fieldContent = "firstField";

        // Create the field which will be modified.
    	ISOField fieldWhichWillBeModified = new ISOField(8, fieldContent);

        // Perform the deep copy operation.
        ISOField fieldWhoseValueShouldNotChange = copier.doDeepCopy(fieldWhichWillBeModified);

        // Modify the original field content (and the field to ensure we didn't just pass a
        // reference to the field back).
        String updatedFieldContent = fieldContent + "a";
        // Both the number and the value change on the original, so a separate copy differs from it
        // in both.
        fieldWhichWillBeModified.setFieldNumber(7);
        fieldWhichWillBeModified.setValue(updatedFieldContent);

        // 2. Verification.
        assertNotNull(fieldWhichWillBeModified);
        assertNotNull(fieldWhoseValueShouldNotChange);
        // The copy must be a new object, not the field handed in.
        assertNotSame(fieldWhichWillBeModified, fieldWhoseValueShouldNotChange);
        assertEquals(updatedFieldContent, fieldWhichWillBeModified.getValue());
        // Strings cannot change, so fieldContent still reads "firstField" while the original now
        // holds "firstFielda".
        assertEquals(fieldContent, fieldWhoseValueShouldNotChange.getValue());
        ISOComponentEqualityTester.assertNotEquals(fieldWhichWillBeModified,
                fieldWhoseValueShouldNotChange);
    }
}

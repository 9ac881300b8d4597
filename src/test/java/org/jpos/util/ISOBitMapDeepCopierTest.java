package org.jpos.util;

import java.util.BitSet;

import junit.framework.TestCase;

import org.jpos.iso.ISOBitMap;

/**
 * Test case for the ISOBitMapDeepCopier class.
 * 
 */
public final class ISOBitMapDeepCopierTest extends TestCase {
    // ---------------------------------------------------------------------
    // Instance Variables
    // ---------------------------------------------------------------------

    private ISOBitMapDeepCopier copier;

    // ---------------------------------------------------------------------
    // Overridden Methods
    // ---------------------------------------------------------------------

    /**
     * @see junit.framework.TestCase#setUp()
     */
    protected void setUp() throws Exception {
        // Each test gets its own copier, so no state carries over between test methods.
        copier = new ISOBitMapDeepCopier();
    }

//	 ---------------------------------------------------------------------
//	 Test Methods
//	 ---------------------------------------------------------------------

    /**
     * Tests the doDeepCopy method to ensure that when an ISOBitMap's set contents change the copied
     * set contents do not change.
     *
     * @throws Exception if an error occurs
     */
    public void testDoDeepCopyOfISOBitMapWhenBitSetContentChanges() throws Exception {
        // 1. Initialization.
        // Create the original field content array.
    	BitSet fieldContentToBeUpdated = new BitSet(48);
    	// The clone taken next snapshots these three bits, so the copy can be checked against the
    	// state from before any change.
    	fieldContentToBeUpdated.set(11);
    	fieldContentToBeUpdated.set(22);
    	fieldContentToBeUpdated.set(33);

        // Clone the field content array.
    	BitSet originalFieldContent = (BitSet)fieldContentToBeUpdated.clone();

        // Create the field which will be modified.
        ISOBitMap fieldWhichWillBeModified = new ISOBitMap(42, fieldContentToBeUpdated);

        // Perform the deep copy operation.
        ISOBitMap fieldWhoseValueShouldNotChange = copier.doDeepCopy(fieldWhichWillBeModified);

        // Modify the original field content (and the field to ensure we didn't just pass a
        // reference to the field back).
        fieldContentToBeUpdated.set(44);
        // The field number changes as well as the bits, because assertNotEquals below needs both
        // key (41 vs 42) and value to differ.
        fieldWhichWillBeModified.setFieldNumber(41);
        
        // 2. Verification.
        assertNotNull(fieldWhichWillBeModified);
        assertNotNull(fieldWhoseValueShouldNotChange);
        // This rules out doDeepCopy handing back the same instance.
        assertNotSame(fieldWhichWillBeModified, fieldWhoseValueShouldNotChange);
        // The copy must still hold {11, 22, 33}. If it shared the BitSet changed above, bit 44
        // would show up here.
        assertEquals(originalFieldContent, fieldWhoseValueShouldNotChange.getValue());
        // This expects the original to see bit 44, so the test relies on ISOBitMap keeping the
        // BitSet it was given.
        assertEquals(fieldContentToBeUpdated, fieldWhichWillBeModified.getValue());
        // This passes only when both differ: key 41 vs 42, and value {11, 22, 33, 44} vs {11, 22,
        // 33}.
        ISOComponentEqualityTester.assertNotEquals(fieldWhichWillBeModified,
                fieldWhoseValueShouldNotChange);
    }


    /**
     * Tests the doDeepCopy method to ensure that when an ISOBitMap' value changes the copied
     * value does not change.  This test verifies that the doDeepCopy operation works.
     *
     * @throws Exception if an error occurs
     */
    public void testDoDeepCopyOfISOBitMapWhenFieldContentChanges() throws Exception {
        // 1. Initialization.
        // Create the original field content array.
    	BitSet originalFieldContent = new BitSet(48);
    	// This test replaces the value with setValue instead of changing the BitSet in place.
    	originalFieldContent.set(11);
    	originalFieldContent.set(22);
    	originalFieldContent.set(33);

        // Create the updated field content array.
    	BitSet newFieldContent = new BitSet(33);
    	// {1, 23} shares no bit with {11, 22, 33}, so the two values can never compare equal.
    	newFieldContent.set(1);
    	newFieldContent.set(23);


        // Create the field which will be modified.
        ISOBitMap fieldWhichWillBeModified = new ISOBitMap(42, originalFieldContent);

        // Perform the deep copy operation.
        ISOBitMap fieldWhoseValueShouldNotChange = copier.doDeepCopy(fieldWhichWillBeModified);

        // Modify the original field content (and the field to ensure we didn't just pass a
        // reference to the field back).
        fieldWhichWillBeModified.setValue(newFieldContent);
        fieldWhichWillBeModified.setFieldNumber(41);

        // 2. Verification.
        assertNotNull(fieldWhichWillBeModified);
        assertNotNull(fieldWhoseValueShouldNotChange);
        assertNotSame(fieldWhichWillBeModified, fieldWhoseValueShouldNotChange);
        // The copy keeps the first BitSet even after the original's value is swapped.
        assertEquals(originalFieldContent, fieldWhoseValueShouldNotChange.getValue());
        assertEquals(newFieldContent, fieldWhichWillBeModified.getValue());
        ISOComponentEqualityTester.assertNotEquals(fieldWhichWillBeModified,
                fieldWhoseValueShouldNotChange);
    }
}

package org.jpos.util;

import java.util.Arrays;

import junit.framework.TestCase;

import org.apache.commons.lang.ArrayUtils;
import org.jpos.iso.ISOBinaryField;

/**
 * Test case for the ISOBinaryFieldDeepCopier class.
 * 
 */
public final class ISOBinaryFieldDeepCopierTest extends TestCase {
    // ---------------------------------------------------------------------
    // Instance Variables
    // ---------------------------------------------------------------------

    private ISOBinaryFieldDeepCopier copier;

    // ---------------------------------------------------------------------
    // Overridden Methods
    // ---------------------------------------------------------------------

    /**
     * @see junit.framework.TestCase#setUp()
     */
    protected void setUp() throws Exception {
        // A new copier for each test.
        copier = new ISOBinaryFieldDeepCopier();
    }

    // ---------------------------------------------------------------------
    // Test Methods
    // ---------------------------------------------------------------------

    /**
     * Tests the doDeepCopy method to ensure that when an ISOBinaryField's array contents change the copied
     * array contents do not change.
     *
     * @throws Exception if an error occurs
     */
    public void testDoDeepCopyOfISOBinaryFieldWhenArrayContentChanges() throws Exception {
        // 1. Initialization.
        // Create the original field content byte array.
        byte[] fieldContentToBeUpdated = new byte[]{0x12, 0x34, 0x56, 0x78,
                (byte) 0x9A, (byte) 0xBC, (byte) 0xDE, (byte) 0xF0};

        // Clone the field content byte array.
        byte[] originalFieldContent = ArrayUtils.clone(fieldContentToBeUpdated);

        // Create the field which will be modified.
        ISOBinaryField fieldWhichWillBeModified = new ISOBinaryField(42, fieldContentToBeUpdated);

        // Perform the deep copy operation.
        ISOBinaryField fieldWhoseValueShouldNotChange = copier.doDeepCopy(fieldWhichWillBeModified);

        // Modify the original field content (and the field to ensure we didn't just pass a
        // reference to the field back).
        fieldContentToBeUpdated[5] = 0x00;
        // assertNotEquals at the end fails if either the key or the bytes match, so both the
        // number and the contents have to change.
        fieldWhichWillBeModified.setFieldNumber(41);

        // 2. Verification.
        assertNotNull(fieldWhichWillBeModified);
        assertNotNull(fieldWhoseValueShouldNotChange);
        assertNotSame(fieldWhichWillBeModified, fieldWhoseValueShouldNotChange);
        // The expected bytes come from the clone taken before the write, since
        // fieldContentToBeUpdated now holds the changed byte.
        assertTrue(Arrays.equals(originalFieldContent, (byte[]) fieldWhoseValueShouldNotChange.getValue()));
        // The original field should show the write to the array it was given. The copy's unchanged
        // bytes then prove that it holds its own array.
        assertTrue(Arrays.equals(fieldContentToBeUpdated, (byte[]) fieldWhichWillBeModified.getValue()));
        ISOBinaryFieldEqualityTester.assertNotEquals(fieldWhichWillBeModified,
                fieldWhoseValueShouldNotChange);
    }

    /**
     * Tests the doDeepCopy method to ensure that when an ISOBinaryFields' value changes the copied
     * value does not change.  This test verifies that the doDeepCopy operation works.
     *
     * @throws Exception if an error occurs
     */
    public void testDoDeepCopyOfISOBinaryFieldWhenFieldContentChanges() throws Exception {
        // 1. Initialization.
        // Create the original field content byte array.
        byte[] originalFieldContent = new byte[]{0x12, 0x34, 0x56, 0x78,
                (byte) 0x9A, (byte) 0xBC, (byte) 0xDE, (byte) 0xF0};

        // Create the updated field content byte array.
        byte[] newFieldContent = new byte[]{0x11, 0x33, 0x55, 0x77,
                (byte) 0x99, (byte) 0xBB, (byte) 0xDD, (byte) 0xFF};

        // Create the field which will be modified.
        ISOBinaryField fieldWhichWillBeModified = new ISOBinaryField(42, originalFieldContent);

        // Perform the deep copy operation.
        ISOBinaryField fieldWhoseValueShouldNotChange = copier.doDeepCopy(fieldWhichWillBeModified);

        // Modify the original field content (and the field to ensure we didn't just pass a
        // reference to the field back).
        fieldWhichWillBeModified.setValue(newFieldContent);
        // As above, the key must differ as well as the bytes for assertNotEquals to pass.
        fieldWhichWillBeModified.setFieldNumber(41);

        // 2. Verification.
        assertNotNull(fieldWhichWillBeModified);
        assertNotNull(fieldWhoseValueShouldNotChange);
        assertNotSame(fieldWhichWillBeModified, fieldWhoseValueShouldNotChange);
        // originalFieldContent is never written, so it serves as the expected value without a
        // clone. setValue only swapped in another array.
        assertTrue(Arrays.equals(originalFieldContent, (byte[]) fieldWhoseValueShouldNotChange.getValue()));
        assertTrue(Arrays.equals(newFieldContent, (byte[]) fieldWhichWillBeModified.getValue()));
        ISOBinaryFieldEqualityTester.assertNotEquals(fieldWhichWillBeModified,
                fieldWhoseValueShouldNotChange);
    }
}

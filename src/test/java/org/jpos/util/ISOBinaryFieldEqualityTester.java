package org.jpos.util;

import java.util.Arrays;

import junit.framework.Assert;

import org.apache.commons.lang.ArrayUtils;
import org.jpos.iso.ISOBinaryField;

/**
 * A simple "equals()" tester for ISOBinaryField objects.
 * 
 */
public final class ISOBinaryFieldEqualityTester {
    /**
     * Only static use, so there are no instances.
     */
    private ISOBinaryFieldEqualityTester() {
    }

    /**
     * Asserts that two ISOBinaryField objects are equal.
     * 
     * @param expected the first ISOBinaryField object
     * @param actual the second ISOBinaryField object
     */
    public static void assertEquals(ISOBinaryField expected, ISOBinaryField actual) {
        Assert.assertEquals(expected.getKey(), actual.getKey());
        // The arrays are compared by content. Plain equals on a byte[] would compare identity.
        Assert.assertTrue("Expected " + ArrayUtils.toString(expected.getBytes()) + " but got "
                + ArrayUtils.toString(actual.getBytes()),
                Arrays.equals(expected.getBytes(), actual.getBytes()));
    }

    /**
     * Asserts that two ISOBinaryField objects are not equal.
     * 
     * @param expected the first ISOBinaryField object
     * @param actual the second ISOBinaryField object
     */
    public static void assertNotEquals(ISOBinaryField expected, ISOBinaryField actual) {
        // This fails when either the keys or the bytes match. Two fields count as not equal only
        // when both differ.
        Assert.assertFalse("Expected [" + expected.getKey() + "] to be not equal to [" + actual.getKey() + "]",
                expected.getKey().equals(actual.getKey()));
        Assert.assertFalse("Expected [" + ArrayUtils.toString(expected.getBytes()) + "] to be not equal to ["
                + ArrayUtils.toString(actual.getBytes()) + "]",
                Arrays.equals(expected.getBytes(), actual.getBytes()));
    }
}

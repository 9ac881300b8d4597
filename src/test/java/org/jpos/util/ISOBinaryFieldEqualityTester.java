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
        Assert.assertTrue(new StringBuffer()
				.append("Expected ")
				.append(ArrayUtils.toString(expected.getBytes()))
				.append(" but got ")
				.append(ArrayUtils.toString(actual.getBytes())).toString(),
        		Arrays.equals(expected.getBytes(), actual.getBytes()));
    }

    /**
     * Asserts that two ISOBinaryField objects are not equal.
     * 
     * @param expected the first ISOBinaryField object
     * @param actual the second ISOBinaryField object
     */
    public static void assertNotEquals(ISOBinaryField expected, ISOBinaryField actual) {
        Assert.assertFalse(new StringBuffer()
				.append("Expected [")
				.append(expected.getKey())
				.append("] to be not equal to [")
				.append(actual.getKey())
				.append("]").toString(),
				expected.getKey().equals(actual.getKey()));
        Assert.assertFalse(
				new StringBuffer()
					.append("Expected [")
					.append(ArrayUtils.toString(expected.getBytes()))
					.append("] to be not equal to [")
					.append(ArrayUtils.toString(actual.getBytes()))
					.append("]").toString(),
				Arrays.equals(expected.getBytes(), actual.getBytes()));
    }
}

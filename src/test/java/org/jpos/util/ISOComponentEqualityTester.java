package org.jpos.util;

import junit.framework.Assert;

import org.jpos.iso.ISOComponent;
import org.jpos.iso.ISOException;

/**
 * A simple "equals()" tester for ISOComponent objects.
 * 
 */
public final class ISOComponentEqualityTester {
    /**
     * Static helpers only, so the class cannot be instantiated.
     */
    private ISOComponentEqualityTester() {
    }

    /**
     * Asserts that two ISOComponent objects are equal.
     * 
     * @param expected the first ISOComponent object
     * @param actual the second ISOComponent object
     */
    public static void assertEquals(ISOComponent expected, ISOComponent actual) {
        try {
            // Keys are compared before values, so a key mismatch is reported first.
            Assert.assertEquals(expected.getKey(), actual.getKey());
            Assert.assertEquals(expected.getValue(), actual.getValue());
        } catch (ISOException e) {
            // Wraps the checked ISOException so callers need not declare it. Only the message is
            // kept; the cause and its stack are dropped.
            throw new RuntimeException(e.getMessage());
        }
    }

    /**
     * Asserts that two ISOComponent objects are not equal.
     * 
     * @param expected the first ISOComponent object
     * @param actual the second ISOComponent object
     */
    public static void assertNotEquals(ISOComponent expected, ISOComponent actual) {
        try {
            // Components that differ in only one of key or value fail here. A null key or value on
            // expected throws NullPointerException instead of failing the assertion.
            Assert.assertFalse("Expected [" + expected.getKey() + "] to be not equal to [" + actual.getKey() + "]",
                    expected.getKey().equals(actual.getKey()));
            Assert.assertFalse("Expected [" + expected.getValue() + "] to be not equal to [" + actual.getValue() + "]",
                    expected.getValue().equals(actual.getValue()));
        } catch (ISOException e) {
            throw new RuntimeException(e.getMessage());
        }
    }
}

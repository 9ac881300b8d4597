package org.jpos.util;

import junit.framework.Assert;

import org.jpos.iso.ISOMsg;

/**
 * A simple "equals()" tester for ISOMsg objects.
 * 
 */
public final class ISOMsgEqualityTester {
    /**
     * Static helpers only, so the class cannot be instantiated.
     */
    private ISOMsgEqualityTester() {
    }

    /**
     * Determines if two ISOMsg objects are equal, according to their
     * string representations.
     * 
     * @param expected the first ISOMsg object
     * @param actual the second ISOMsg object
     * @return true if they are equal, false otherwise
     */
    public static boolean isEquals(ISOMsg expected, ISOMsg actual) {
        // Equality rests only on the stringified form, so differences that do not show in the
        // string are ignored.
        String expectedStr = ISOComponentStringifier.stringify(expected);
        String actualStr = ISOComponentStringifier.stringify(actual);
        return expectedStr.equals(actualStr);
    }
    
    /**
     * Asserts that two ISOMsg objects are equal.
     * 
     * @param expected the first ISOMsg object
     * @param actual the second ISOMsg object
     */
    public static void assertEquals(ISOMsg expected, ISOMsg actual) {
        // Comparing the strings fails the test and shows both forms in the message, whereas
        // isEquals only returns false.
        Assert.assertEquals(ISOComponentStringifier.stringify(expected),
                ISOComponentStringifier.stringify(actual));
    }
}

package org.jpos.util;

import junit.framework.TestCase;

import org.jpos.iso.ISOException;
import org.jpos.iso.ISOField;
import org.jpos.iso.ISOMsg;

/**
 * Test case for the ISOComponentStringifier class.
 * 
 */
public final class ISOComponentStringifierTest extends TestCase {
    // ---------------------------------------------------------------------
    // Test Methods
    // ---------------------------------------------------------------------

    /**
     * Tests the stringify method to ensure that two messages built alike give equal
     * text, and that a message whose nested sub-message holds another value gives
     * different text.
     *
     * @throws Exception if an error occurs
     */
    public void testStringifyOfISOMsgWithNestedSubMsg() throws Exception {
        // 1. Initialization.
        ISOMsg msg = createMsg("nestedValue");
        // The messages are built separately, so equal text has to come from equal content, not
        // from shared objects.
        ISOMsg alikeMsg = createMsg("nestedValue");
        // This message differs only inside sub-message 48, so unequal text shows that the dump
        // reaches nested messages.
        ISOMsg differentMsg = createMsg("otherValue");

        // 2. Invocation under test.
        String text = ISOComponentStringifier.stringify(msg);

        // 3. Verification.
        assertEquals(text, ISOComponentStringifier.stringify(alikeMsg));
        assertFalse(text.equals(ISOComponentStringifier.stringify(differentMsg)));
    }

    // ---------------------------------------------------------------------
    // Private Methods
    // ---------------------------------------------------------------------

    private static ISOMsg createMsg(String nestedValue) throws ISOException {
        ISOMsg msg = new ISOMsg("0200");
        msg.set(new ISOField(3, "000000"));
        ISOMsg subMsg = new ISOMsg(48);
        subMsg.set(new ISOField(1, nestedValue));
        msg.set(subMsg);
        return msg;
    }
}

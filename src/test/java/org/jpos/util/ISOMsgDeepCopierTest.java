/*
 * Checks that ISOMsgDeepCopier builds its copy by handing each child of a message to an
 * ISOComponentDeepCopier, here a mock. The test records one doDeepCopy call per child, each
 * returning a different counterpart. It then replays the mock, compares the copy with the expected
 * message by their stringified text, and verifies that every recorded call was made.
 */
package org.jpos.util;

import java.util.BitSet;

import junit.framework.TestCase;

import net.moneyswitch.common.easymock.EasyMockHelper;

import org.easymock.MockControl;
import org.jpos.iso.ISOBinaryField;
import org.jpos.iso.ISOBitMap;
import org.jpos.iso.ISOField;
import org.jpos.iso.ISOMsg;

/**
 * Performs a unit test of the ISOMsg deep copy process.
 * 
 */
public class ISOMsgDeepCopierTest extends TestCase {
    // ---------------------------------------------------------------------
    // Instance Variables
    // ---------------------------------------------------------------------

    private ISOComponentDeepCopier isoComponentDeepCopier;
    private MockControl isoComponentDeepCopierControl;
    
    private ISOMsgDeepCopier copier;
    
    // Test fields.
    private ISOBinaryField testBinaryField;
    private ISOBinaryField anotherTestBinaryField;
    private ISOBitMap testBitMap;
    private ISOBitMap anotherTestBitMap;
    private ISOField testField;
    private ISOField anotherTestField;
    private ISOMsg testMsg;
    private ISOMsg anotherTestMsg;
    private ISOMsg testSubMsg;
    private ISOMsg anotherTestSubMsg;
    
    // ---------------------------------------------------------------------
    // Overridden Methods
    // ---------------------------------------------------------------------

    /**
     * @see junit.framework.TestCase#setUp()
     */
    protected void setUp() throws Exception {
        // Runs before the copier is built, because the constructor takes whatever the mock field
        // holds at that moment.
        EasyMockHelper.setupMocks(this);

        copier = new ISOMsgDeepCopier(isoComponentDeepCopier);

        testBinaryField = new ISOBinaryField(6, new byte[]{0x12,0x78,(byte)0x9C});
        // Counterparts differ from the originals in key and content, so the assertion only passes
        // if the copy holds the mock's return values.
        anotherTestBinaryField = new ISOBinaryField(7, new byte[]{0x13,0x79,(byte)0xDC});

        BitSet bitSet = new BitSet(48);
        bitSet.set(11);
        bitSet.set(22);
        bitSet.set(33);
        testBitMap = new ISOBitMap(8, bitSet);
        BitSet anotherBitSet = new BitSet(46);
        anotherBitSet.set(12);
        anotherBitSet.set(23);
        anotherBitSet.set(34);
        anotherTestBitMap = new ISOBitMap(9, anotherBitSet);
        
        testField = new ISOField(10, "testField");
        anotherTestField = new ISOField(11, "anotherTestField");
        
        testMsg = new ISOMsg();
        testMsg.set(testBitMap);
        testMsg.set(testBinaryField);

        // The submessage sits in testMsg under key 12, and the test expects it to be passed to the
        // component copier whole rather than field by field.
        testSubMsg = new ISOMsg(12);
        testSubMsg.set(testField);
        testMsg.set(testSubMsg);

        // ISOMsg.set places each component under its own key, so the expected message holds keys
        // 7, 9 and 13, the keys of what the mock returns.
        anotherTestMsg = new ISOMsg();
        anotherTestMsg.set(anotherTestBitMap);
        anotherTestMsg.set(anotherTestBinaryField);
        
        anotherTestSubMsg = new ISOMsg(13);
        anotherTestSubMsg.set(anotherTestField);
        anotherTestMsg.set(anotherTestSubMsg);
    }
    
    // ---------------------------------------------------------------------
    // Test Methods
    // ---------------------------------------------------------------------

    /**
     * Tests the doDeepCopy(ISOComponent) method when the ISOComponent is an
     * ISOMsg object.
     * 
     * @throws Exception if an error occurs
     */
    public void testDeepCopyOfISOMsg() throws Exception {
        // 1. Initialization.
        isoComponentDeepCopier.doDeepCopy(testBitMap);
        // The matcher compares arguments by their ISOComponentStringifier text instead of
        // equals(); it is set for doDeepCopy, so the two calls recorded below are matched the same
        // way.
        isoComponentDeepCopierControl.setMatcher(ISOComponentDeepCopierTest.ISO_COMPONENT_DEEP_COPIER_DO_DEEP_COPY_MATCHER);
        isoComponentDeepCopierControl.setReturnValue(anotherTestBitMap);

        isoComponentDeepCopier.doDeepCopy(testBinaryField);
        isoComponentDeepCopierControl.setReturnValue(anotherTestBinaryField);

        isoComponentDeepCopier.doDeepCopy(testSubMsg);
        isoComponentDeepCopierControl.setReturnValue(anotherTestSubMsg);

        // Switches the mock from recording to checking calls against the three expectations above.
        EasyMockHelper.replayMocks(this);

        // 2. Invocation under test.
        ISOMsgEqualityTester.assertEquals(anotherTestMsg, copier
                .doDeepCopy(testMsg));

        // 3. Verification.
        EasyMockHelper.verifyMocks(this);
    }
}

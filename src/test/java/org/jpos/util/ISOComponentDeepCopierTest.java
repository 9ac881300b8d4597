package org.jpos.util;

import java.util.BitSet;

import junit.framework.TestCase;

import net.moneyswitch.common.easymock.EasyMockHelper;

import org.easymock.ArgumentsMatcher;
import org.easymock.MockControl;
import org.jpos.iso.ISOAmount;
import org.jpos.iso.ISOBinaryField;
import org.jpos.iso.ISOBitMap;
import org.jpos.iso.ISOComponent;
import org.jpos.iso.ISOException;
import org.jpos.iso.ISOField;
import org.jpos.iso.ISOMsg;

/**
 * Performs a unit test on the ISOComponent deep copier.
 * 
 */
public class ISOComponentDeepCopierTest extends TestCase {
    // ---------------------------------------------------------------------
    // Instance Variables
    // ---------------------------------------------------------------------

    private ISOComponentDeepCopier isoComponentDeepCopier;

    // Mock versions of component copiers.
    protected ISOBinaryFieldDeepCopier isoBinaryFieldDeepCopier;
    protected MockControl isoBinaryFieldDeepCopierControl;
    protected ISOBitMapDeepCopier isoBitMapDeepCopier;
    protected MockControl isoBitMapDeepCopierControl;
    protected ISOFieldDeepCopier isoFieldDeepCopier;
    protected MockControl isoFieldDeepCopierControl;
    protected ISOMsgDeepCopier isoMsgDeepCopier;
    protected MockControl isoMsgDeepCopierControl;
    
    // Test fields.
    private ISOBinaryField testBinaryField;
    private ISOBinaryField anotherTestBinaryField;
    private ISOBitMap testBitMap;
    private ISOBitMap anotherTestBitMap;
    private ISOField testField;
    private ISOField anotherTestField;
    private ISOMsg testMsg;
    private ISOMsg anotherTestMsg;
    
    // ---------------------------------------------------------------------
    // Overridden Methods
    // ---------------------------------------------------------------------

    /**
     * @see junit.framework.TestCase#setUp()
     */
    protected void setUp() throws Exception {
        // The setters below read the copier fields, so this call must come first. Any field it
        // does not set stays null.
        EasyMockHelper.setupMocks(this);

        // A new copier is used rather than getInstance, so the type copiers can be replaced here
        // without touching the shared one.
        isoComponentDeepCopier = new ISOComponentDeepCopier();
        isoComponentDeepCopier.setIsoBinaryFieldDeepCopier(isoBinaryFieldDeepCopier);
        isoComponentDeepCopier.setIsoBitMapDeepCopier(isoBitMapDeepCopier);
        isoComponentDeepCopier.setIsoFieldDeepCopier(isoFieldDeepCopier);
        isoComponentDeepCopier.setIsoMsgDeepCopier(isoMsgDeepCopier);

        testBinaryField = new ISOBinaryField(6, new byte[]{0x12,0x78,(byte)0x9C});
        // Each "another" value differs from its "test" value in number and content. A result equal
        // to it can only have come from the stubbed type copier.
        anotherTestBinaryField = new ISOBinaryField(7, new byte[]{0x13,0x79,(byte)0xDC});

        BitSet bitSet = new BitSet(48);
        bitSet.set(11);
        bitSet.set(22);
        bitSet.set(33);
        testBitMap = new ISOBitMap(8, bitSet);
        // The second bitmap differs from the first in field number and in every set bit.
        BitSet anotherBitSet = new BitSet(46);
        anotherBitSet.set(12);
        anotherBitSet.set(23);
        anotherBitSet.set(34);
        anotherTestBitMap = new ISOBitMap(9, anotherBitSet);
        
        testField = new ISOField(10, "testField");
        anotherTestField = new ISOField(11, "anotherTestField");

        // The message copier is stubbed in these tests, so the children of testMsg are never
        // copied here. Only the dispatch is checked.
        testMsg = new ISOMsg(12);
        testMsg.set(testBitMap);
        testMsg.set(testBinaryField);
        // Both messages hold their sub-message at field 4, with different fields inside.
        ISOMsg testSubMsg = new ISOMsg(4);
        testSubMsg.set(testField);
        testMsg.set(testSubMsg);
        
        anotherTestMsg = new ISOMsg(13);
        anotherTestMsg.set(anotherTestBitMap);
        anotherTestMsg.set(anotherTestBinaryField);
        ISOMsg anotherTestSubMsg = new ISOMsg(4);
        anotherTestSubMsg.set(anotherTestField);
        anotherTestMsg.set(anotherTestSubMsg);
    }
    
    // ---------------------------------------------------------------------
    // Test Methods
    // ---------------------------------------------------------------------

    /**
     * Tests the doDeepCopy(ISOComponent) method when the ISOComponent is
     * an ISOBinaryField object.
     * 
     * @throws Exception if an error occurs
     */
    public void testDoDeepCopyWithOnlyISOBinaryField() throws Exception {
        // 1. Initialization.
        isoBinaryFieldDeepCopierControl.expectAndReturn(isoBinaryFieldDeepCopier.doDeepCopy(testBinaryField),
                anotherTestBinaryField);

        // The expectation above must be recorded before this call.
        EasyMockHelper.replayMocks(this);

        // 2. Invocation under test.
        ISOBinaryFieldEqualityTester.assertEquals(anotherTestBinaryField, (ISOBinaryField) isoComponentDeepCopier
                .doDeepCopy(testBinaryField));

        // 3. Verification.
        EasyMockHelper.verifyMocks(this);
    }
    
    /**
     * Tests the doDeepCopy(ISOComponent) method when the ISOComponent is
     * an ISOBitMap object.
     * 
     * @throws Exception if an error occurs
     */
    public void testDoDeepCopyWithOnlyISOBitMap() throws Exception {
        // 1. Initialization.
        isoBitMapDeepCopierControl.expectAndReturn(isoBitMapDeepCopier.doDeepCopy(testBitMap),
                anotherTestBitMap);

        EasyMockHelper.replayMocks(this);

        // 2. Invocation under test.
        ISOComponentEqualityTester.assertEquals(anotherTestBitMap, (ISOBitMap) isoComponentDeepCopier
                .doDeepCopy(testBitMap));

        // 3. Verification.
        EasyMockHelper.verifyMocks(this);
    }

    /**
     * Tests the doDeepCopy(ISOComponent) method when the ISOComponent is
     * an ISOField object.
     * 
     * @throws Exception if an error occurs
     */
    public void testDoDeepCopyWithOnlyISOField() throws Exception {
        // 1. Initialization.
        isoFieldDeepCopierControl.expectAndReturn(isoFieldDeepCopier.doDeepCopy(testField),
                anotherTestField);

        EasyMockHelper.replayMocks(this);

        // 2. Invocation under test.
        ISOComponentEqualityTester.assertEquals(anotherTestField, isoComponentDeepCopier
                .doDeepCopy(testField));

        // 3. Verification.
        EasyMockHelper.verifyMocks(this);
    }

    /**
     * Tests the doDeepCopy(ISOComponent) method when the ISOComponent is an
     * ISOMsg object.
     * 
     * @throws Exception if an error occurs
     */
    public void testDoDeepCopyWithISOMsg() throws Exception {
        // 1. Initialization.
        isoMsgDeepCopierControl.expectAndReturn(isoMsgDeepCopier.doDeepCopy(testMsg),
                anotherTestMsg);

        EasyMockHelper.replayMocks(this);

        // 2. Invocation under test.
        ISOMsgEqualityTester.assertEquals(anotherTestMsg, (ISOMsg) isoComponentDeepCopier
                .doDeepCopy(testMsg));

        // 3. Verification.
        EasyMockHelper.verifyMocks(this);
    }

    /**
     * Tests the doDeepCopy(ISOComponent) method when the ISOComponent is of a
     * type that has no copier: it is refused with an ISOException naming its class.
     * 
     * @throws Exception if an error occurs
     */
    public void testDoDeepCopyWithUnknownComponentType() throws Exception {
        // 1. Initialization.
        ISOAmount testAmount = new ISOAmount(4);

        // No expectation is recorded, so a call that reaches any type copier is unexpected.
        EasyMockHelper.replayMocks(this);

        // 2. Invocation under test.
        try {
            // This holds only while ISOAmount passes none of the four instanceof checks in
            // doDeepCopy.
            isoComponentDeepCopier.doDeepCopy(testAmount);
            // fail throws an AssertionFailedError, not an ISOException, so the catch below cannot
            // hide a missing exception.
            fail("Expected an ISOException for an ISOAmount");
        } catch (ISOException e) {
            // 3. Verification.
            assertTrue(e.getMessage(), e.getMessage().indexOf(ISOAmount.class.getName()) != -1);
        }
        EasyMockHelper.verifyMocks(this);
    }

    public static final ISOComponentDeepCopierDoDeepCopyMatcher
    ISO_COMPONENT_DEEP_COPIER_DO_DEEP_COPY_MATCHER = new ISOComponentDeepCopierDoDeepCopyMatcher();

    private static final class ISOComponentDeepCopierDoDeepCopyMatcher implements ArgumentsMatcher {
        public boolean matches(Object[] expected, Object[] actual) {
            return ISOComponentStringifier.stringify((ISOComponent) expected[0])
                    .equals(ISOComponentStringifier.stringify((ISOComponent) actual[0]));
        }

        public String toString(Object[] arguments) {
            return ISOComponentStringifier.stringify((ISOComponent) arguments[0]);
        }
    }
}

package org.jpos.util;

import java.util.BitSet;

import junit.framework.TestCase;

import net.moneyswitch.common.easymock.EasyMockHelper;

import org.jpos.iso.ISOBinaryField;
import org.jpos.iso.ISOBitMap;
import org.jpos.iso.ISOField;
import org.jpos.iso.ISOMsg;
import org.jpos.iso.packager.ISO87APackager;

/**
 * Performs an integration test on the ISOComponent deep copier.
 * 
 */
public class ISOComponentDeepCopierIntegrationTest extends TestCase {
    // ---------------------------------------------------------------------
    // Instance Variables
    // ---------------------------------------------------------------------
    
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
        EasyMockHelper.setupMocks(this);

        // Two trees are built alike from separate objects, so the expected message shares nothing
        // with the one being copied.
        setupTestFields();
        setupOtherTestFields();
    }
    
    /**
     * setUp runs again for each test, so changes one test makes to these fields never reach
     * another.
     */
    private void setupTestFields() throws Exception {
    	testBinaryField = new ISOBinaryField(6, new byte[]{0x12,0x78,(byte)0x9C});
    	
    	BitSet bitSet = new BitSet(48);
    	bitSet.set(11);
    	bitSet.set(22);
    	bitSet.set(33);
    	
    	testBitMap = new ISOBitMap(8, bitSet);
    	
        testField = new ISOField(10, "testField");

        testMsg = new ISOMsg("0200");
        testMsg.set(testBitMap);
        testMsg.set(testBinaryField);
        
        // The bitmap and the binary field sit directly in the message. Field 10 sits one level
        // down, in sub-message 12.
        testSubMsg = new ISOMsg(12);
        testSubMsg.set(testField);
        testMsg.set(testSubMsg);
        
    }
    
    private void setupOtherTestFields() throws Exception {
    	anotherTestBinaryField = new ISOBinaryField(6, new byte[]{0x12,0x78,(byte)0x9C});

    	BitSet bitSet = new BitSet(48);
    	bitSet.set(11);
    	bitSet.set(22);
    	bitSet.set(33);

    	anotherTestBitMap = new ISOBitMap(8, bitSet);

        anotherTestField = new ISOField(10, "testField");

        anotherTestMsg = new ISOMsg("0200");
        anotherTestMsg.set(anotherTestBitMap);
        anotherTestMsg.set(anotherTestBinaryField);

        anotherTestSubMsg = new ISOMsg(12);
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

        EasyMockHelper.replayMocks(this);

        // 2. Invocation under test.
        ISOMsgEqualityTester.assertEquals(anotherTestMsg, (ISOMsg) ISOComponentDeepCopier.getInstance()
                .doDeepCopy(testMsg));

        // 3. Verification.
        EasyMockHelper.verifyMocks(this);
    }

    /**
     * Tests the doDeepCopy(ISOComponent) method to ensure that a copied ISOMsg keeps
     * its packager, direction and header, and that later changes to the original's
     * header and to one of its nested fields do not reach the copy.
     * 
     * @throws Exception if an error occurs
     */
    public void testDeepCopyOfISOMsgWhenOriginalChanges() throws Exception {
        // 1. Initialization.
        testMsg.setPackager(new ISO87APackager());
        // Packager, direction and header are set alike on both trees, so the copy must carry all
        // three over to match.
        testMsg.setDirection(ISOMsg.OUTGOING);
        testMsg.setHeader(new byte[]{0x60, 0x00, 0x01});
        anotherTestMsg.setPackager(new ISO87APackager());
        anotherTestMsg.setDirection(ISOMsg.OUTGOING);
        anotherTestMsg.setHeader(new byte[]{0x60, 0x00, 0x01});

        // 2. Invocation under test.
        ISOMsg copy = (ISOMsg) ISOComponentDeepCopier.getInstance().doDeepCopy(testMsg);
        // This rewrites the original's header after the copy. The copy holds a clone of the
        // header, so it must keep the old bytes.
        testMsg.getISOHeader().unpack(new byte[]{0x60, 0x00, 0x02});
        // testField lives inside the sub-message, so this checks that the copy reaches the nested
        // level.
        testField.setValue("changedField");

        // 3. Verification.
        ISOMsgEqualityTester.assertEquals(anotherTestMsg, copy);
    }
}

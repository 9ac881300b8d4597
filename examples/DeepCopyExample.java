import org.jpos.iso.ISOBinaryField;
import org.jpos.iso.ISOMsg;
import org.jpos.util.ISOComponentDeepCopier;

/**
 * An example of the library: copies a message with
 * <code>ISOComponentDeepCopier.getInstance().doDeepCopy(msg)</code>, then changes the
 * original and prints both messages, so that the copy is seen unchanged.
 * 
 */
public class DeepCopyExample {
    // ---------------------------------------------------------------------
    // Public Methods
    // ---------------------------------------------------------------------

    /**
     * Runs the example.
     * 
     * @param args not used
     * @throws Exception if an error occurs
     */
    public static void main(String[] args) throws Exception {
        // Build a 0200 message with character fields, a binary field and a nested sub-message.
        ISOMsg original = new ISOMsg("0200");
        original.set(3, "000000");
        original.set(4, "000000010000");
        original.set(11, "000001");
        byte[] pinBlock = new byte[]{0x12, 0x34, 0x56, 0x78,
                (byte) 0x9A, (byte) 0xBC, (byte) 0xDE, (byte) 0xF0};
        original.set(new ISOBinaryField(52, pinBlock));
        ISOMsg subMsg = new ISOMsg(48);
        subMsg.set(1, "before");
        original.set(subMsg);

        // Copy only after the message is fully built: the copy holds what the original held at
        // this moment, and nothing set on the original later reaches it.
        ISOMsg copy = (ISOMsg) ISOComponentDeepCopier.getInstance().doDeepCopy(original);

        // Change the original: a field value, a byte of the binary field, a field of the sub-message.
        original.set(4, "000000099999");
        // The copy's field 52 holds its own clone of the bytes, so this write cannot show in it.
        pinBlock[0] = 0x00;
        // The copy's field 48 is a separate message built by the deep copier, so it still holds
        // "before".
        subMsg.set(1, "after");

        System.out.println("The original, changed after the copy:");
        original.dump(System.out, "");
        System.out.println("The copy:");
        copy.dump(System.out, "");
    }
}

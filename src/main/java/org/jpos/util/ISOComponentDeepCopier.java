package org.jpos.util;

import org.jpos.iso.ISOBinaryField;
import org.jpos.iso.ISOBitMap;
import org.jpos.iso.ISOComponent;
import org.jpos.iso.ISOException;
import org.jpos.iso.ISOField;
import org.jpos.iso.ISOMsg;

/**
 * Makes deep copies of ISOComponent objects, handing each component to the
 * copier for its type.
 * 
 */
public class ISOComponentDeepCopier {
    // ---------------------------------------------------------------------
    // Class Variables
    // ---------------------------------------------------------------------

    private static final ISOComponentDeepCopier INSTANCE = createInstance();

    // ---------------------------------------------------------------------
    // Instance Variables
    // ---------------------------------------------------------------------

    private ISOBinaryFieldDeepCopier isoBinaryFieldDeepCopier;
    /**
     * Each copier starts as null. A component whose copier was never set makes doDeepCopy throw
     * NullPointerException.
     */
    private ISOBitMapDeepCopier isoBitMapDeepCopier;
    private ISOFieldDeepCopier isoFieldDeepCopier;
    private ISOMsgDeepCopier isoMsgDeepCopier;

    // ---------------------------------------------------------------------
    // Class Methods
    // ---------------------------------------------------------------------

    /**
     * Returns the shared copier, joined to the real copier of each component
     * type; its ISOMsg copier copies children through this same copier.
     * 
     * @return the shared ISOComponentDeepCopier
     */
    public static ISOComponentDeepCopier getInstance() {
        // INSTANCE is built once when the class loads, so this never returns null and every caller
        // shares one copier.
        return INSTANCE;
    }

    private static ISOComponentDeepCopier createInstance() {
        ISOComponentDeepCopier copier = new ISOComponentDeepCopier();
        copier.setIsoBinaryFieldDeepCopier(new ISOBinaryFieldDeepCopier());
        copier.setIsoBitMapDeepCopier(new ISOBitMapDeepCopier());
        copier.setIsoFieldDeepCopier(new ISOFieldDeepCopier());
        // The message copier gets this same copier, so sub-messages recurse through the same
        // dispatch. It is only used at copy time, so it does not matter that the copier is not yet
        // complete here.
        copier.setIsoMsgDeepCopier(new ISOMsgDeepCopier(copier));
        return copier;
    }

    // ---------------------------------------------------------------------
    // Public Methods
    // ---------------------------------------------------------------------

    /**
     * Copies a component with the copier for its type.
     * 
     * @param component the component to copy
     * @return the copy
     * @throws ISOException if the component's type has no copier, or the copy fails
     */
    public ISOComponent doDeepCopy(ISOComponent component) throws ISOException {
        // Each check names a class, so a subclass of any of these is copied as that plain class
        // and loses its own type.
        if (component instanceof ISOMsg) {
            return isoMsgDeepCopier.doDeepCopy((ISOMsg) component);
        } else if (component instanceof ISOBinaryField) {
            return isoBinaryFieldDeepCopier.doDeepCopy((ISOBinaryField) component);
        } else if (component instanceof ISOBitMap) {
            return isoBitMapDeepCopier.doDeepCopy((ISOBitMap) component);
        } else if (component instanceof ISOField) {
            return isoFieldDeepCopier.doDeepCopy((ISOField) component);
        }
        // A null component passes no check and reaches here. Then getClass() throws
        // NullPointerException rather than ISOException.
        throw new ISOException("Cannot deep copy a component of type " + component.getClass().getName());
    }

    // ---------------------------------------------------------------------
    // Accessors
    // ---------------------------------------------------------------------

    /**
     * @param isoBinaryFieldDeepCopier the copier of ISOBinaryField objects
     */
    public void setIsoBinaryFieldDeepCopier(ISOBinaryFieldDeepCopier isoBinaryFieldDeepCopier) {
        this.isoBinaryFieldDeepCopier = isoBinaryFieldDeepCopier;
    }

    /**
     * @param isoBitMapDeepCopier the copier of ISOBitMap objects
     */
    public void setIsoBitMapDeepCopier(ISOBitMapDeepCopier isoBitMapDeepCopier) {
        this.isoBitMapDeepCopier = isoBitMapDeepCopier;
    }

    /**
     * @param isoFieldDeepCopier the copier of ISOField objects
     */
    public void setIsoFieldDeepCopier(ISOFieldDeepCopier isoFieldDeepCopier) {
        this.isoFieldDeepCopier = isoFieldDeepCopier;
    }

    /**
     * @param isoMsgDeepCopier the copier of ISOMsg objects
     */
    public void setIsoMsgDeepCopier(ISOMsgDeepCopier isoMsgDeepCopier) {
        this.isoMsgDeepCopier = isoMsgDeepCopier;
    }
}

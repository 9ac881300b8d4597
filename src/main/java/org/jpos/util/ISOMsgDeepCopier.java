package org.jpos.util;

import java.util.Iterator;

import org.jpos.iso.ISOComponent;
import org.jpos.iso.ISOException;
import org.jpos.iso.ISOHeader;
import org.jpos.iso.ISOMsg;

/**
 * Makes deep copies of ISOMsg objects, copying each child through an
 * ISOComponentDeepCopier so that sub-messages are copied all the way down.
 * 
 */
public class ISOMsgDeepCopier {
    // ---------------------------------------------------------------------
    // Instance Variables
    // ---------------------------------------------------------------------

    private final ISOComponentDeepCopier isoComponentDeepCopier;

    // ---------------------------------------------------------------------
    // Constructors
    // ---------------------------------------------------------------------

    /**
     * Creates a copier that copies the children of a message through the
     * given component copier.
     * 
     * @param isoComponentDeepCopier the copier of the message's children
     */
    public ISOMsgDeepCopier(ISOComponentDeepCopier isoComponentDeepCopier) {
        // Stored as given. It is only called while copying, so it may still be unfinished here, as
        // it is in createInstance.
        this.isoComponentDeepCopier = isoComponentDeepCopier;
    }

    // ---------------------------------------------------------------------
    // Public Methods
    // ---------------------------------------------------------------------

    /**
     * Copies an ISOMsg: its field number, direction, packager, a clone of its
     * header, and a copy of each of its children.
     * 
     * @param msg the message to copy
     * @return the copy
     * @throws ISOException if a child cannot be copied or set
     */
    public ISOMsg doDeepCopy(ISOMsg msg) throws ISOException {
        // Keeping the field number lets a copied sub-message land in the same slot when its parent
        // copy sets it.
        ISOMsg copy = new ISOMsg(msg.getFieldNumber());
        copy.setDirection(msg.getDirection());
        copy.setPackager(msg.getPackager());
        // A message with no header gets none in the copy.
        if (msg.getISOHeader() != null) {
            copy.setHeader((ISOHeader) msg.getISOHeader().clone());
        }

        Iterator children = msg.getChildren().values().iterator();
        while (children.hasNext()) {
            // Every child goes through the component copier, so nested messages recurse into this
            // class. One child of an uncopied type makes the whole copy throw.
            copy.set(isoComponentDeepCopier.doDeepCopy((ISOComponent) children.next()));
        }
        return copy;
    }
}

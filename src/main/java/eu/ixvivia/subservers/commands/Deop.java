package eu.ixvivia.subservers.commands;

/**
 * /removeoperator takes an online player's server operator status away.
 */
public class Deop extends Op {

    public Deop() {
        // With false, Op's handler removes operator status. The permission check and the messages
        // stay shared.
        super(false);
    }
}

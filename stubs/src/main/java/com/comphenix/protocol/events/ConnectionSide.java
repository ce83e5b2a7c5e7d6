// ProtocolLib stand-in.
package com.comphenix.protocol.events;

/**
 * No BOTH value here, unlike ProtocolLib's enum.
 */
public enum ConnectionSide { CLIENT_SIDE, SERVER_SIDE }

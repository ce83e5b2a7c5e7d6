// ProtocolLib stand-in.
package com.comphenix.protocol.reflect;

public class FieldAccessException extends RuntimeException {
	public FieldAccessException(Throwable cause) { super(cause); }
}

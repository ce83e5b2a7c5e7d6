// ProtocolLib stand-in.
package com.comphenix.protocol.reflect;

import java.lang.reflect.Field;
import java.util.*;

public class StructureModifier<T> {
	private final Object target;
	private final List<Field> fields;

	public StructureModifier(Object target, Class<T> type) {
		this.target = target;
		fields = Arrays.stream(target.getClass().getDeclaredFields()).filter(f -> f.getType() == type).toList();
	}

	@SuppressWarnings("unchecked")
	public T read(int index) {
		try {
			// Fields are not made accessible here; ProtocolLib forces access to non-public ones.
			return (T) fields.get(index).get(target);
		} catch (IllegalAccessException e) {
			throw new FieldAccessException(e);
		}
	}

	public void write(int index, T value) {
		try {
			fields.get(index).set(target, value);
		} catch (IllegalAccessException e) {
			throw new FieldAccessException(e);
		}
	}
}

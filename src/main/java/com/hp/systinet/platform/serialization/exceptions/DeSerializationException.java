package com.hp.systinet.platform.serialization.exceptions;

import org.hp.systinet.localization.L10n;
import org.hp.systinet.localization.LocalizedRuntimeException;

/**
 * Unchecked, so deserialization failures propagate without throws clauses.
 */
public class DeSerializationException extends LocalizedRuntimeException {
	private static final long serialVersionUID = 1L;

	/**
	 * Creates an empty {@link DeSerializationException}.
	 */
	public DeSerializationException() {
	}

	/**
	 * Creates a {@link DeSerializationException} from the passed Exception.
	 * 
	 * @param cause Exception cause.
	 */
	public DeSerializationException(Exception cause) {
		// The cause is attached after construction, so this exception carries no localized message
		// of its own.
		initCause(cause);
	}

	/**
	 * Creates a new {@link DeSerializationException} with a passed
	 * {@link org.hp.systinet.localization.L10n} message.
	 * 
	 * @param msg {@link org.hp.systinet.localization.L10n} message.
	 */
	public DeSerializationException(L10n msg) {
		super(msg);
	}

	/**
	 * Creates a new {@link DeSerializationException} with a passed
	 * {@link org.hp.systinet.localization.L10n} message and Exception metadata.
	 * 
	 * @param msg {@link org.hp.systinet.localization.L10n} message.
	 * @param e Exception.
	 */
	public DeSerializationException(L10n msg, Exception e) {
		super(msg, e);
	}

}

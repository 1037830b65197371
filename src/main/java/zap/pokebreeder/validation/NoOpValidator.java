/*
 * Answers true for every int, string and name check, so any value passes.
 */
package zap.pokebreeder.validation;

/**
 * Validator that accepts every value.
 */
public class NoOpValidator {

	public boolean isValid(int value) {
		return true;
	}

	public boolean isValid(String value) {
		return true;
	}

	public boolean isValidName(String value) {
		return true;
	}
}

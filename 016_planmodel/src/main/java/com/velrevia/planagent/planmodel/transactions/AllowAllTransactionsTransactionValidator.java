/*
 * Eagerly created singleton validator whose pre-check and post-check both return true, so every
 * transaction passes.
 */
package com.velrevia.planagent.planmodel.transactions;

public class AllowAllTransactionsTransactionValidator implements ITransactionValidator {
	private static AllowAllTransactionsTransactionValidator singletonInstance = new AllowAllTransactionsTransactionValidator();
	
	public static AllowAllTransactionsTransactionValidator getInstance() {
		return singletonInstance;
	}
	
	
	private AllowAllTransactionsTransactionValidator() {
	}


	public boolean validateTransactionPre(Transaction transaction) {
		return true;
	}

	public boolean validateTransactionPost(Transaction transaction) {
		return true;
	}
}

/*
 * Contract for validators: two boolean checks of a transaction, a pre check and a post check.
 */
package com.velrevia.planagent.planmodel.transactions;

public interface ITransactionValidator {

	public boolean validateTransactionPre(Transaction transaction);

	public boolean validateTransactionPost(Transaction transaction);

}

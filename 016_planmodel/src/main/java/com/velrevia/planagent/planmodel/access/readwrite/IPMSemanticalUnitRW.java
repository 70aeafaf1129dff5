/*
 * Holds a transaction validator and change manager; actions use plans and plan elements as one.
 */
package com.velrevia.planagent.planmodel.access.readwrite;

import com.velrevia.planagent.planmodel.transactions.ITransactionValidator;

public interface IPMSemanticalUnitRW {
    
    public ITransactionValidator getTransactionValidator();

    public IModelChangeMgrRW getModelChangeMgrRW();

}

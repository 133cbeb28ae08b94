/*
 * Wraps the outcome of a stored-procedure call: the constructor records the statement, an error
 * code and a message, then ends the connection's transaction by committing when the code is 0 and
 * rolling back otherwise. Callers afterwards read the code, message and statement back through the
 * getters.
 */
package com.ibm.dxx.common;

import java.sql.CallableStatement;
import java.sql.Connection;

public class CallableStatementResult
{
	private CallableStatement statement;
	private int                error_code;
	private String             error_msg;

	private static final String copyright = "Licensed Materials -- Property of Sample Vendor Inc.\n(c) Copyright Sample Vendor Inc., 1999.\nAll Rights Reserved.\nUS Government Users Restricted Rights -\nUse, duplication or disclosure restricted by\nGSA ADP Schedule Contract with Sample Vendor Inc.";

	/**
	 * Creates CallableStatementResult; commits on success, rolls back otherwise
	 */
	public CallableStatementResult(Connection aConnection, CallableStatement aStatement, int aError_code, String aError_msg) throws Exception
	{
		setStatement(aStatement);
		setError_code(aError_code);
		setError_msg(aError_msg);
		// error_code must already be set here, because isSuccessful reads it; an exception from
		// commit or rollback propagates out of the constructor.
		if (isSuccessful())
			aConnection.commit();
		else
			aConnection.rollback();
	} /* public CallableStatementResult(..) throws Exception */

	/**
	 * Get error_code
	 */
	public int getError_code()
	{
		return error_code;
	}

	/**
	 * Get error_msg
	 */
	public String getError_msg()
	{
		return error_msg;
	}

	/**
	 * Get statement
	 */
	public CallableStatement getStatement()
	{
		return statement;
	}

	/**
	 * Get successful
	 */
	public boolean isSuccessful()
	{
		// Only zero counts as success, so codes such as -1 or 100 both report failure.
		if (getError_code() == 0)
			return true;
		else
			return false;
	} /* public isSuccessful() */

	/**
	 * Set error_code
	 */
	public void setError_code(int param)
	{
		error_code = param;
	}

	/**
	 * Set error_msg
	 */
	public void setError_msg(String param)
	{
		error_msg = param;
	}

	/**
	 * Set statement
	 */
	public void setStatement(CallableStatement param)
	{
		statement = param;
	}

} /* public class CallableStatementResult */

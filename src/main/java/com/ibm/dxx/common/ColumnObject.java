package com.ibm.dxx.common;

public class ColumnObject
{
	private String   name;
	private int      type;
	/**
	 * The one-argument constructor leaves typeName empty, isKey false, and type and size at zero.
	 */
	private String   typeName = "";
	private int      size;
	private boolean  isKey = false;

	/**
	 * Creates ColumnObject
	 */
	public ColumnObject(String aName)
	{
		setName(aName);
	} /* public ColumnObject(String aName) */

	/**
	 * Creates ColumnObject
	 */
	public ColumnObject(String aName, int aType, String aTypeName, int aSize)
	{
		// The name is set first. No argument is checked, so a null name or type name is kept.
		this(aName);
		setType(aType);
		setTypeName(aTypeName);
		setSize(aSize);
	} /* public ColumnObject(..) */

	/**
	 * Get isKey
	 */
	public boolean getIsKey()
	{
		return isKey;
	}

	/**
	 * Get name
	 */
	public String getName()
	{
		return name;
	}

	/**
	 * Get size
	 */
	public int getSize()
	{
		return size;
	}

	/**
	 * Get type
	 */
	public int getType()
	{
		return type;
	}

	/**
	 * Get typeName
	 */
	public String getTypeName()
	{
		return typeName;
	}

	/**
	 * Set isKey
	 */
	public void setIsKey(boolean param)
	{
		isKey = param;
	}

	/**
	 * Set name
	 */
	public void setName(String param)
	{
		name = param;
	}

	/**
	 * Set size
	 */
	public void setSize(int param)
	{
		size = param;
	}

	/**
	 * Set type
	 */
	public void setType(int param)
	{
		type = param;
	}

	/**
	 * Set typeName
	 */
	public void setTypeName(String param)
	{
		typeName = param;
	}

	/**
	 * Get string representation
	 */
	public String toString()
	{
		// Only the name is shown, so this returns null when the name is null.
		return getName();
	} /* public String toString() */

} /* public class ColumnObject */

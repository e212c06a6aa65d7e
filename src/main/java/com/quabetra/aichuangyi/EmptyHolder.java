/*
 * Class with no fields and no behavior beyond a public no-argument constructor.
 */
package com.quabetra.aichuangyi;

public final class EmptyHolder{
	public EmptyHolder() { }
}

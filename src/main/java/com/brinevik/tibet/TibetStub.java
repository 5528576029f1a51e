/*
 * Declares an empty final class with no members or behavior.
 */
package com.brinevik.tibet;

public final class TibetStub
{
}

/*
 * Adds four string fields to GTPushMessage. The four-argument constructor sets them together, and
 * the empty one leaves them null. Accessor names don't follow field order: d pairs with field b, e
 * with a, f with c and g with d.
 */
package com.igexin.sdk.c;

import com.igexin.sdk.message.GTPushMessage;

public class e extends GTPushMessage
{
  private String a;
  private String b;
  private String c;
  private String d;

  public e(String first, String second, String third, String fourth)
  {
    this.a = first;
    this.b = second;
    this.c = third;
    this.d = fourth;
  }

  public e()
  {
  }

  public String d()
  {
    return this.b;
  }

  public void d(String value)
  {
    this.b = value;
  }

  public String e()
  {
    return this.a;
  }

  public void e(String value)
  {
    this.a = value;
  }

  public String f()
  {
    return this.c;
  }

  public void f(String value)
  {
    this.c = value;
  }

  public String g()
  {
    return this.d;
  }

  public void g(String value)
  {
    this.d = value;
  }
}

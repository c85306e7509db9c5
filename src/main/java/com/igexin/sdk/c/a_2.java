/*
 * Serializable holder of three strings whose fields start from static values of f_2, read when the
 * object is built; each field has a getter and a same-named setter that replaces it.
 */
package com.igexin.sdk.c;

import com.igexin.push.core.f_2;

import java.io.Serializable;

public class a_2
  implements Serializable
{
  private String a = f_2.a;
  private String b = f_2.e;
  private String c = f_2.r_2;

  public String a()
  {
    return this.a;
  }

  public void a(String value)
  {
    this.a = value;
  }

  public String b()
  {
    return this.b;
  }

  public void b(String value)
  {
    this.b = value;
  }

  public String c()
  {
    return this.c;
  }

  public void c(String value)
  {
    this.c = value;
  }
}

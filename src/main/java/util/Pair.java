/*
 * A holder for two values whose fields are set only by the constructor; toString prints them as
 * Pair [a=..., b=...].
 */
package util;

/**
 * Holder of two values. Null members are allowed. Equality and hash use both members in
 * order, so (x, y) and (y, x) differ.
 */
public class Pair<A, B> {

  private A a;
  private B b;

  public Pair (A a, B b) {
    this.a = a;
    this.b = b;
  }

  public A getFirst () {
    return a;
  }

  public B getSecond () {
    return b;
  }

  @Override
  public String toString () {
    final StringBuilder sb = new StringBuilder ("Pair [");
    sb.append ("a=").append (a);
    sb.append (", b=").append (b);
    sb.append (']');
    return sb.toString ();
  }

  @Override
  public int hashCode () {
    // Standard 31-based combine: for members hashing to 1 and 2, result becomes 31*1+1 = 32 and
    // then 31*32+2 = 994, while a null member counts as 0.
    final int prime = 31;
    int result = 1;
    result = prime * result + ((a == null) ? 0 : a.hashCode ());
    result = prime * result + ((b == null) ? 0 : b.hashCode ());
    return result;
  }

  @Override
  public boolean equals (Object obj) {
    if (this == obj)
      return true;
    if (obj == null)
      return false;
    // Requires the exact same class, so an instance of a subclass never equals a plain Pair, even
    // with equal members.
    if (getClass () != obj.getClass ())
      return false;
    // A raw cast, since the type parameters are erased at runtime; members are compared only
    // through their own equals.
    Pair other = (Pair) obj;
    if (a == null) {
      if (other.a != null)
        return false;
    }
    else if (!a.equals (other.a))
      return false;
    if (b == null) {
      if (other.b != null)
        return false;
    }
    else if (!b.equals (other.b))
      return false;
    return true;
  }
}

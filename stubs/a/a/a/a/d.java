// Stand-in for the ORM's identity scope type (greenDAO IdentityScopeType).
package a.a.a.a;

public enum d {
    Session, None
}

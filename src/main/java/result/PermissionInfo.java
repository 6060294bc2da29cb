package result;

/**
 * The checker behind a permission outcome (PermissionResult.checker); it holds nothing yet.
 */
public class PermissionInfo {
}

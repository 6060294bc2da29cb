/*
 * Plain record holding a permission name, whether it was granted, a message and a PermissionInfo.
 */
package result;

public class PermissionResult {
 public PermissionInfo checker;
 public boolean granted;
 public String message;
 public String permission;
}

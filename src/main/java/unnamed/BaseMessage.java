/*
 * Abstract base for message types that adds nothing to the request base it extends.
 */
package unnamed;

public abstract class BaseMessage extends BaseRequest {}

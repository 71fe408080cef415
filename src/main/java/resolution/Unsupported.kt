package resolution

// No group of the asked features is supported (an object: callers use it as a value).
object Unsupported : ResolutionResult

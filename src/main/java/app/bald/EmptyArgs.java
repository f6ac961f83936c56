package app.bald;

// Parameter type of the ProblemConfig constructor overload that subclasses call.
public class EmptyArgs {
}

package app.taltavan.ui.user.games.bottomsheet

/** The Ludo sheet (its game is not part of this code). */
class LudoGameBottomSheet(currentBalance: Int?, onUpdateBalance: (Double) -> Unit) :
    PlainGameSheet("Ludo", currentBalance, onUpdateBalance)

<!DOCTYPE html>
<html>
<head><meta charset="utf-8"><title>Privacy policy</title></head>
<body>
<h1>Privacy policy</h1>
<p>This is a placeholder privacy policy page, served on loopback for the home screen's Privacy link.
It is not the app's real policy.</p>
</body>
</html>
